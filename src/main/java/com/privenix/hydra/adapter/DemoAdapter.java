/*
 * Empty public class with no fields, methods or superclass.
 */
package com.privenix.hydra.adapter;

public class DemoAdapter  {
}
