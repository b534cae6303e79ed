// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.unicorn.api;

/**
 * Where a consultation was started from; the app passes none.
 */
public class ConsultSource {
}
