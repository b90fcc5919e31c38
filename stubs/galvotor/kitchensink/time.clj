;; Stand-in for the maker's kitchensink time helpers, which no registry here serves: only what
;; galvotor.pe-infra-assistant.utils calls.
(ns galvotor.kitchensink.time)

(defn sec->ms
  "Seconds to milliseconds."
  [secs]
  (* secs 1000))
