/*
 * Serializable class with no fields or methods, so instances carry no data.
 */
package com.evdanix.qbankbase.bean;

import java.io.Serializable;

public class EmptyVo implements Serializable{
}
