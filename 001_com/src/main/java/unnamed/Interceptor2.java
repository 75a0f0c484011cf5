/*
 * Single-method contract: take the chain, return its response, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * 拦截器，处理调用链并返回结果
 */
public interface Interceptor2 {
    InterceptResponse intercept(InterceptChain chain) throws IOException;
}
