package com.telnetec.tool.web.net;

import com.telnetec.tool.network.base.BaseInterceptor;

/**
 * The new API takes the same common headers as the old one (token, App-Source, app version).
 */
public class NewBaseInterceptor extends BaseInterceptor {
}
