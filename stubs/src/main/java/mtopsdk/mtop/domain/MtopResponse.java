// Stand-in for Alibaba mtop's response (mtopsdk.mtop.domain.MtopResponse; no registry serves the SDK): the
// response type the project's mtop cache event holds; no member of it is called.
package mtopsdk.mtop.domain;

public class MtopResponse {
}
