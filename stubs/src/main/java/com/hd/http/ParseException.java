// Stand-in for com.hd.http.ParseException, a renamed copy of Apache HttpCore's ParseException that no registry
// serves: the exception the project's header parser interface declares.
package com.hd.http;

public class ParseException extends RuntimeException {
}
