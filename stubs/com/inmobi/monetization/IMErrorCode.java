package com.inmobi.monetization;

/**
 * Stand-in for InMobi's error codes: the stand-in answers only no fill.
 */
public enum IMErrorCode
{
	NO_FILL
}
