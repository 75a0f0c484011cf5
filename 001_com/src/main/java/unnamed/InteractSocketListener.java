/*
 * Callbacks for classroom interaction events, one method per event kind, each handed that event's
 * payload. The payloads are user ids as strings, vote info and results, reward objects (cups also
 * as a list), dice info, brainstorm data, loose practice fields and an array of timer values. The
 * implementer decides what each event does.
 */
package unnamed;

import java.util.List;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface InteractSocketListener {
    void AnswerRollCallListener(String userId);
    void RollCallListListener(NamedIdFilter result);
    void StartRollCallListener(NamedInfo info);
    void answerresultlistener(VoteResult result);
    void cup(RewardInfo reward);
    void cups(List<RewardInfo> rewards);
    void endBrainstom(String data);
    void endVote(VoteResult result);
    void flower(RewardInfo reward);
    void hammer(RewardInfo reward);
    void onDiceResult(DiceInfo dice);
    void onDiceStart(DiceInfo dice);
    void practice(int first, String data, int second);
    void practiceSub(String first, String second);
    void raiseHands(String userId);
    void roomtimerlistener(long[] times);
    void sendBrainstom(BrainStomData info);
    void sendVote(VoteInfo vote);
    void startanswerlistener(VoteInfo info);
    void stopanswerlister(String data);
}
