/*
 * Declares an empty public class with no fields or methods.
 */
package com.bravivik.mai.main.addtionservice;

public class ReservedStub {
}
