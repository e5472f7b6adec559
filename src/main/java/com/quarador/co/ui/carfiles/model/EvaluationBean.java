package com.quarador.co.ui.carfiles.model;

/**
 * Reply of "appevaluate". Nothing of it is read.
 */
public class EvaluationBean {
}
