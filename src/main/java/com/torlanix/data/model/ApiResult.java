package com.torlanix.data.model;

/**
 * The server's answer to an update: its return code, a message and the data it gives back.
 */
public class ApiResult {
    public String ReturnCode;
    public String Message;
    public String Data;
}
