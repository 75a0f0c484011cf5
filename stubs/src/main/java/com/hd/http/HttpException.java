// Stand-in for com.hd.http.HttpException, a renamed copy of Apache HttpCore's HttpException that no registry
// serves: the checked exception the project's HTTP server interfaces declare.
package com.hd.http;

public class HttpException extends Exception {
}
