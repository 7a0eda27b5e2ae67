/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.bravivik.mai.main.bean;

public class ChooseRedPackage {
}
