/*
 * Pairs a url string with a name string in one value.
 */
package com.telnetec.tool.bean;

public class LargeBean {
    public String url;
    public String name;
    public LargeBean(String url,String name){
        this.url=url;
        this.name=name;
    }
}
