/*
 * Plain holder for a response: a status flag, two text fields and a typed result.
 */
package com.evverio.component.comm;

public class Result<T> {

    public String msg;

    public String info;

    public T result;

    public boolean status;

}
