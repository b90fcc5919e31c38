;; Stand-in for the token service (RBAC): a small table of example tokens, each naming a subject
;; with its permissions.
(ns stub.token-service)

(def tokens
  {"assistant-user-token" {:login "assistant-user" :permissions #{"infrastructure_assistant:use:*"}}
   "console-viewer-token" {:login "console-viewer" :permissions #{"console:view:*"}}})

(defn valid-token->subject
  "The subject that token names; throws ex-info on an unknown token."
  [token]
  (or (get tokens token)
      (throw (ex-info "The token is unknown or has expired." {:token token}))))

(defn is-permitted?
  [subject permission]
  (contains? (:permissions subject) permission))
