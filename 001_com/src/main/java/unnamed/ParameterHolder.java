package unnamed;

import java.util.Objects;

public class ParameterHolder extends BaseOption {
    private final DomainParameters parameters;

    protected ParameterHolder(boolean flag, DomainParameters parameters) {
        super(flag);
        Objects.requireNonNull(parameters, "'parameters' cannot be null");
        this.parameters = parameters;
    }

    public DomainParameters getParameters() {
        return this.parameters;
    }
}
