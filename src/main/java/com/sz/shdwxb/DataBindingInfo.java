/*
 * Declares an empty public class with no fields or methods.
 */
package com.sz.shdwxb;

public class DataBindingInfo {
}
