package unnamed;

/**
 * Maps one curve point to another.
 */
public interface EntityMapper
{
    CurvePoint map(CurvePoint entity);
}
