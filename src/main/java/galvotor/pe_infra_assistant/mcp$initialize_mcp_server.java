/*
 * Builds an MCP server that exposes the AiService as one synchronous tool, unless the config's
 * :enabled is falsy, in which case it logs and returns nil. The endpoint is the base route joined
 * with the config's :path, and the streamable HTTP transport built for it goes both to the server
 * builder and back to the caller. The result map carries :server, which the shutdown function
 * closes, and :servlet, the transport itself, which the registration function wraps with
 * authentication and mounts.
 */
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
   public static final Keyword enabledKeyword = RT.keyword(null, "enabled");
   public static final Var strVar = RT.var("clojure.core", "str");
   public static final Keyword pathKeyword = RT.keyword(null, "path");
   public static final Keyword serverKeyword = RT.keyword(null, "server");
   public static final Keyword servletKeyword = RT.keyword(null, "servlet");
   public static final Var logVar = RT.var("clojure.tools.logging", "log*");
   public static final Var getLoggerVar = RT.var("clojure.tools.logging.impl", "get-logger");
   public static final Var loggerFactoryVar = RT.var("clojure.tools.logging", "*logger-factory*");
   public static final Object ns = Namespace.findOrCreate(Symbol.intern(null, "galvotor.pe-infra-assistant.mcp"));
   public static final Keyword infoKeyword = RT.keyword(null, "info");

   public static Object invokeStatic(Object aiService, Object mcpConfig, Object baseRoute) {
      Object logger = ((IFn)getLoggerVar.getRawRoot()).invoke(loggerFactoryVar.get(), ns);
      // booleanCast treats nil and false as off, so a config that lacks :enabled, or a nil config,
      // disables the server.
      if (!RT.booleanCast(RT.get(mcpConfig, enabledKeyword))) {
         ((IFn)logVar.getRawRoot()).invoke(logger, infoKeyword, null, "MCP server is not enabled");
         return null;
      }
      // Example: base route "/api" with no :path gives "/api/mcp". str renders a nil base route as
      // an empty string, which gives "/mcp".
      String endpoint = (String)((IFn)strVar.getRawRoot()).invoke(baseRoute, RT.get(mcpConfig, pathKeyword, "/mcp"));
      HttpServletStreamableServerTransportProvider transport = HttpServletStreamableServerTransportProvider.builder().mcpEndpoint(endpoint).build();
      McpSchema.Tool tool = McpSchema.Tool.builder()
         .name("ask_infrastructure_assistant")
         .description("Asks the PE Infrastructure Assistant a question and returns its whole answer as text.")
         .inputSchema(new McpSchema.JsonSchema("object", Map.of("prompt", Map.of("type", "string")), List.of("prompt"), null, null, null))
         .build();
      // Every chunk is appended to one StringBuilder, and the result is built only after chat
      // returns, so an MCP client gets the whole answer as a single text item and not as a stream.
      SyncToolSpecification assistant = SyncToolSpecification.builder().tool(tool).callHandler((exchange, request) -> {
         StringBuilder answer = new StringBuilder();
         ((AiService)aiService).chat((String)request.arguments().get("prompt"), answer::append);
         return McpSchema.CallToolResult.builder().addTextContent(answer.toString()).build();
      }).build();
      // Only the tools capability is advertised, and the assistant is the one tool registered.
      McpSyncServer server = McpServer.sync(transport).capabilities(McpSchema.ServerCapabilities.builder().tools(true).build()).tools(assistant).build();
      ((IFn)logVar.getRawRoot()).invoke(logger, infoKeyword, null, "MCP server initialized at " + endpoint);
      // The transport goes out under :servlet because it is the servlet that carries the
      // endpoint's HTTP traffic.
      return RT.mapUniqueKeys(serverKeyword, server, servletKeyword, transport);
   }

   public Object invoke(Object aiService, Object mcpConfig, Object baseRoute) {
      return invokeStatic(aiService, mcpConfig, baseRoute);
   }
}
