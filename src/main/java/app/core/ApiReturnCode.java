package app.core;

/**
 * Return codes of the server: API0001 is success, API0002 no data.
 */
public enum ApiReturnCode {
    API0001,
    API0002
}
