package app.alert;

public final class ResultMapper {
    // Appends the value and a closing character, then returns the finished text.
    public static String append(StringBuilder sb, Integer num, char suffix) {
        sb.append(num);
        sb.append(suffix);
        return sb.toString();
    }
}
