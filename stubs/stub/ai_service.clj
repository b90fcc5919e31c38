;; Stand-in for the LLM-backed AI service, which the caller hands in: it answers a prompt by
;; sending its words back, one chunk each.
(ns stub.ai-service
  (:import (galvotor.pe_infra_assistant AiService)
           (java.util.function Consumer)))

(def ai-service
  (reify AiService
    (chat [_ prompt on-chunk]
      (doseq [word (re-seq #"\S+\s*" prompt)]
        (.accept ^Consumer on-chunk word)))))
