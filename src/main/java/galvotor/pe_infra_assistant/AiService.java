package galvotor.pe_infra_assistant;

import java.util.function.Consumer;

/**
 * The AI service that both servers hand a prompt to. The caller supplies the implementation.
 */
public interface AiService {
    /** Answers the prompt, passing each chunk of the answer to onChunk as it comes, then returns. */
    void chat(String prompt, Consumer<String> onChunk);
}
