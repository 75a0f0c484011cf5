/*
 * Turns a JSON object's "name" field into commands split on semicolons, keeping only those whose
 * lookup through a.a is not a.None. For each kept command it pulls the quoted arguments from
 * between the first '(' and the last ')'. execute then acts only on three-argument commands whose
 * first argument is "tid", saving the other two into TidStore when both are non-empty. Arguments
 * are set only by parseCommands, so commands built directly through a constructor do nothing in
 * execute.
 */
package unnamed;

import android.text.TextUtils;

import com.alipay.sdk.protocol.a;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BridgeCommand {

    private String name;

    private String[] args;

    private a protocol;

    public BridgeCommand(String name) {
        this.name = name;
    }

    public BridgeCommand(String name, a protocol) {
        this.name = name;
        this.protocol = protocol;
    }

    /**
     * A null object or an empty name yields an empty list rather than null.
     */
    public static List<BridgeCommand> parseCommands(JSONObject fields) {
        List<BridgeCommand> commands = new ArrayList<BridgeCommand>();
        if (fields != null) {
            String commandName = fields.optString("name", "");
            String[] cmds = splitCommands(commandName);
            for (int i = 0; i < cmds.length; i++) {
                a protocol = a.a(cmds[i]);
                if (protocol == a.None) {
                    continue;
                }

                BridgeCommand bridgeCommand = new BridgeCommand(cmds[i], protocol);
                // May be null when the parentheses are missing or out of order; execute treats
                // that as nothing to do.
                String[] args = parseArgs(cmds[i]);
                bridgeCommand.args = args;
                commands.add(bridgeCommand);
            }
        }
        return commands;
    }

    public static void execute(BridgeCommand command) {
        String[] args = command.getArgs();

        // Exactly three arguments are required, for example "tid", key and value; any other count
        // is silently ignored.
        if (args == null || args.length != 3) {
            return;
        }

        // TID信息
        if (TextUtils.equals("tid", args[0])) {
            TidStore tidStore = TidStore.getInstance(SdkContextHolder.getInstance().getContext());
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                tidStore.save(args[1], args[2]);
            }
        }

    }

    private static String[] parseArgs(String cmd) {
        List<String> args = new ArrayList<String>();
        // 参数必须写在括号内
        int start = cmd.indexOf('(');
        int end = cmd.lastIndexOf(')');
        // Rejects a command such as "x)(" where the closing parenthesis comes before the opening
        // one.
        if (start == -1 || end == -1 || end <= start) {
            // 参数不合法
            return null;
        }
        String argscontent = cmd.substring(start + 1, end);
        // 按【' *, *'】分割字符串
        String[] splited = argscontent.split("' *, *'", -1);
        for (String argument : splited) {
            // Removes every single and double quote, including any inside an argument's value.
            String realArgument = argument.trim().replaceAll("'", "").replaceAll("\"", "");
            args.add(realArgument);
        }

        return args.toArray(new String[0]);
    }

    private static String[] splitCommands(String commands) {
        if (!TextUtils.isEmpty(commands)) {
            return commands.split(";");
        }
        return new String[0];
    }

    public String getName() {
        return name;
    }

    public a getProtocol() {
        return protocol;
    }

    public String[] getArgs() {
        return args;
    }
}
