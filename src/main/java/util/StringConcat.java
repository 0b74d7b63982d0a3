package util;

public final class StringConcat {

    public static String concat(StringBuilder sb, String middle, String end) {
        return UiHelpers.appendAndBuild(sb, middle, end);
    }
}
