/*
 * StringFilter whose accept returns true for every string; the stored config is never read.
 */
package unnamed;

class AcceptAllFilter implements StringFilter {

  final LoggerManager config;

  AcceptAllFilter( LoggerManager config ) {
    this.config = config;
  }

  @Override
  public boolean accept( String logstring ) {
    return true;
  }

}
