package unnamed;

// Queries static flags of android.os.BuildExt through reflection.
public class RomChecker2{

    public static ResultHolder2<Boolean> isProductInternational() {
        // Each call resolves the class and method by name again; the outcome is wrapped in
        // ResultHolder2.
        return ClassProvider.forName("android.os.BuildExt")
                .getMethod("isProductInternational", new Class[0]).invoke();
    }

    public static ResultHolder2<Boolean> isFlymeRom() {
        return ClassProvider.forName("android.os.BuildExt")
                .getMethod("isFlymeRom", new Class[0]).invoke();
    }
}
