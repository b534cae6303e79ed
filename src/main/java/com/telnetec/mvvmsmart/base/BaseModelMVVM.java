package com.telnetec.mvvmsmart.base;

/**
 * Base of the network models, built with new XModel() inside view models and activities.
 */
public class BaseModelMVVM {
}
