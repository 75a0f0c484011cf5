/*
 * Interface for binding security identities. associate returns an Object that disassociate takes
 * back, and setRunAs returns an Object that unsetRunAs accepts.
 */
package unnamed;

import java.security.Principal;

import javax.security.auth.Subject;

public interface SecurityAssociationService {
	Object associate(SecurityContext context);

	void disassociate(Object token);

	RunAsToken newRunAsToken(String principalName);

	SecurityContext newUserIdentity(Subject subject, Principal principal, String[] credential);

	SecurityContext getSystemUserIdentity();

	Object setRunAs(SecurityContext newIdentity,RunAsToken sampleToken);

	void unsetRunAs(Object previousState);
}
