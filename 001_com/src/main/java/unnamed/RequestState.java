package unnamed;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Holds an async context with an optional request, response and error. Every constructor passes
 * through the four-argument one, so omitted parts stay null.
 */
public class RequestState
{
    private AsyncRequestContext asyncContext = null;
    private ServletRequest suppliedRequest = null;
    private ServletResponse suppliedResponse = null;
    private Throwable throwable = null;

    public RequestState(AsyncRequestContext asyncContext)
    {
        this(asyncContext, null, null, null);
    }

    public RequestState(AsyncRequestContext asyncContext, Throwable throwable)
    {
        this(asyncContext, null, null, throwable);
    }

    public RequestState(AsyncRequestContext asyncContext, ServletRequest suppliedRequest, ServletResponse suppliedResponse)
    {
        this(asyncContext, suppliedRequest, suppliedResponse, null);
    }

    /**
     * No argument is checked, so asyncContext may also be null. The fields are only set here and
     * never change afterwards.
     */
    public RequestState(AsyncRequestContext asyncContext, ServletRequest suppliedRequest, ServletResponse suppliedResponse, Throwable throwable)
    {
        this.asyncContext = asyncContext;
        this.suppliedRequest = suppliedRequest;
        this.suppliedResponse = suppliedResponse;
        this.throwable = throwable;
    }

    /**
     * The async context this state was created with.
     */
    public AsyncRequestContext getAsyncContext()
    {
        return asyncContext;
    }

    /**
     * The request supplied with this state, may be null.
     */
    public ServletRequest getSuppliedRequest()
    {
        return suppliedRequest;
    }

    /**
     * The response supplied with this state, may be null.
     */
    public ServletResponse getSuppliedResponse()
    {
        return suppliedResponse;
    }

    /**
     * The error supplied with this state, may be null.
     */
    public Throwable getThrowable()
    {
        return throwable;
    }
}
