package com.rallatia.liommadar._Core.requset.Steps;

/**
 * One entry of nValue's counter list.
 */
public class CounterList {
}
