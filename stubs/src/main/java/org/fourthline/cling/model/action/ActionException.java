// Stand-in for Cling 2's ActionException (org.fourthline.cling.model.action.ActionException; the library's binary is not served here): the failure of a UPnP action, which the project's remote action exception wraps.
package org.fourthline.cling.model.action;

public class ActionException extends Exception {
}
