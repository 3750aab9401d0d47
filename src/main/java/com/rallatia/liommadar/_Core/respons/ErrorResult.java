/*
 * Holds a single error string with no accessor or constructor.
 */
package com.rallatia.liommadar._Core.respons;

public class ErrorResult {
    String error;
}
