// Stand-in for the Gensee SDK's PingEntity (com.gensee.entity.PingEntity; the SDK's binary is not served here): only passed through listener callbacks; no
// caller reads a member of it.
package com.gensee.entity;

public class PingEntity {
}
