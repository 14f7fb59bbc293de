package com.alvito;

/**
 * Created once by AdActivity.onCreate, which keeps nothing of it.
 */
final class Initializer
{
}
