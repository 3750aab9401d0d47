package com.rallatia.liommadar._Core.respons.fall;

/**
 * One entry of FallResult's list, handed whole to the omen dialogs.
 */
public class FallObject {
}
