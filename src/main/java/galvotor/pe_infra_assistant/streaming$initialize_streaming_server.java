/*
 * Creates a StreamingServer around the given AiService. A non-null argument of the wrong type
 * throws ClassCastException.
 */
package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;

public final class streaming$initialize_streaming_server extends AFunction
{
public static Object invokeStatic(Object aiService, Object baseRoute)
{
	return new StreamingServer((AiService) aiService, (String) baseRoute);
}

public Object invoke(Object aiService, Object baseRoute)
{
	return invokeStatic(aiService, baseRoute);
}
}
