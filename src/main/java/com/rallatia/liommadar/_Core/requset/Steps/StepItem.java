package com.rallatia.liommadar._Core.requset.Steps;

/**
 * One entry of ListStep's items.
 */
public class StepItem {
}
