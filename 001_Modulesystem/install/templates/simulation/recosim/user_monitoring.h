/* User monitoring modules: replaced by the project's user_monitoring.h when it has one. */
