package galvotor.pe_infra_assistant;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import io.modelcontextprotocol.server.McpServer;
import io.modelcontextprotocol.server.McpServerFeatures.SyncToolSpecification;
import io.modelcontextprotocol.server.McpSyncServer;
import io.modelcontextprotocol.server.transport.HttpServletStreamableServerTransportProvider;
import io.modelcontextprotocol.spec.McpSchema;

import java.util.List;
import java.util.Map;

public final class mcp$initialize_mcp_server extends AFunction {
   public static final Keyword const__0 = RT.keyword((String)null, "enabled");
   public static final Var const__1 = (Var)RT.var("clojure.core", "str");
   public static final Keyword const__2 = RT.keyword((String)null, "path");
   public static final Keyword const__3 = RT.keyword((String)null, "server");
   public static final Keyword const__4 = RT.keyword((String)null, "servlet");
   public static final Var const__5 = (Var)RT.var("clojure.tools.logging", "log*");
   public static final Var const__6 = (Var)RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var const__7 = (Var)RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Object const__8 = Namespace.findOrCreate(Symbol.intern((String)null, "galvotor.pe-infra-assistant.mcp"));
   public static final Keyword const__9 = RT.keyword((String)null, "info");

   public static Object invokeStatic(Object ai_service, Object mcp_config, Object base_route) {
      Object logger = ((IFn)const__6.getRawRoot()).invoke(const__7.get(), const__8);
      if (!RT.booleanCast(RT.get(mcp_config, const__0))) {
         ((IFn)const__5.getRawRoot()).invoke(logger, const__9, null, "MCP server is not enabled");
         return null;
      }
      String endpoint = (String)((IFn)const__1.getRawRoot()).invoke(base_route, RT.get(mcp_config, const__2, "/mcp"));
      HttpServletStreamableServerTransportProvider transport = HttpServletStreamableServerTransportProvider.builder().mcpEndpoint(endpoint).build();
      McpSchema.Tool tool = McpSchema.Tool.builder()
         .name("ask_infrastructure_assistant")
         .description("Asks the PE Infrastructure Assistant a question and returns its whole answer as text.")
         .inputSchema(new McpSchema.JsonSchema("object", Map.of("prompt", Map.of("type", "string")), List.of("prompt"), null, null, null))
         .build();
      SyncToolSpecification assistant = SyncToolSpecification.builder().tool(tool).callHandler((exchange, request) -> {
         StringBuilder answer = new StringBuilder();
         ((AiService)ai_service).chat((String)request.arguments().get("prompt"), answer::append);
         return McpSchema.CallToolResult.builder().addTextContent(answer.toString()).build();
      }).build();
      McpSyncServer server = McpServer.sync(transport).capabilities(McpSchema.ServerCapabilities.builder().tools(true).build()).tools(assistant).build();
      ((IFn)const__5.getRawRoot()).invoke(logger, const__9, null, "MCP server initialized at " + endpoint);
      return RT.mapUniqueKeys(const__3, server, const__4, transport);
   }

   public Object invoke(Object ai_service, Object mcp_config, Object base_route) {
      return invokeStatic(ai_service, mcp_config, base_route);
   }
}
