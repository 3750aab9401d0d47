package com.rallatia.liommadar._Core.respons.Report;

/**
 * One entry of ResultReport's data list.
 */
public class REPORTS {
}
