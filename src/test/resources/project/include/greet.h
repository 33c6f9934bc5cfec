int greet(const char *message);
