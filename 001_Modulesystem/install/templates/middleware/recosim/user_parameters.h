/* User parameters: replaced by the project's user_parameters.h when it has one. */
