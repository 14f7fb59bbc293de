package com.adobe.fre;

/**
 * Stand-in for the AIR host's extension context, which the host hands in; here it is only a type.
 */
public abstract class FREContext
{
}
