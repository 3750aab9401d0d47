package com.rallatia.liommadar._Core.respons.Dialog;

/**
 * The dialog part of DialogResult.
 */
public class DialogContent {
}
