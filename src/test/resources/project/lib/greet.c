#include <stdio.h>
#include "greet.h"

int greet(const char *message)
{
	return puts(message) < 0;
}
