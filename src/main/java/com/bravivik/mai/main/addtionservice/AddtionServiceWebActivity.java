/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bravivik.mai.main.addtionservice;

public class AddtionServiceWebActivity {
}
