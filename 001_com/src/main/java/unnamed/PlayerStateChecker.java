/*
 * Answers yes-or-no questions about a player state by testing it against fixed sets of numeric
 * values through TPPlayerState.is. Callers pass a query number to hasState or hasSubState, which
 * picks one private predicate. Each predicate ORs the is checks for its set. Several query numbers
 * share the same set, and any number without a branch yields false.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.tencent.thumbplayer.api.TPPlayerState;

public class PlayerStateChecker {

  /**
   * Each query reads this object when it is called; no result is cached.
   */
  private TPPlayerState state;

  public PlayerStateChecker(@NonNull TPPlayerState state) {
    this.state = state;
  }

  /**
   * True for 2, 8 or 9 only; 3 through 7 are left out.
   */
  private static boolean hasState1(TPPlayerState state) {
    return state.is(2) || state.is(8) || state.is(9);
  }

  private static boolean hasState2(TPPlayerState state) {
    return state.is(1);
  }

  /**
   * Covers 1 through 9 but not 10. This is the same set as hasState12, 13, 14 and 19, despite the
   * different order of checks.
   */
  private static boolean hasState3(TPPlayerState state) {
    return   state.is(1)   ||     state.is(2)   ||     state.is(3)   ||     state.is(4)   ||     state.is(5)    ||      state.is(6)   ||     state.is(7)   ||      state.is(8)   ||     state.is(9);
  }

  /**
   * Holds for any state, so hasState(4) is true even for a value that no other predicate matches.
   */
  private static boolean hasState4(TPPlayerState state) {
    return true;
  }

  /**
   * Set 4 to 7, shared with hasState9 and hasState17.
   */
  private static boolean hasState5(TPPlayerState state) {
    return state.is(4) || state.is(5)|| state.is(6)|| state.is(7);
  }

  /**
   * Only 5 or 6, a subset of the set in hasState5.
   */
  private static boolean hasState6(TPPlayerState state) {
    return state.is(5)|| state.is(6);
  }

  /**
   * Every value from 3 to 9; the checks are out of order, but OR makes the order irrelevant to the
   * result.
   */
  private static boolean hasState7(TPPlayerState state) {
    return state.is(3)||state.is(4) || state.is(5)||state.is(8) ||state.is(9)||state.is(6)|| state.is(7);
  }

  /**
   * The widest set here, 1 through 10, the same as hasState16.
   */
  private static boolean hasState8(TPPlayerState state) {
    return      state.is(1)   ||     state.is(2)   ||     state.is(3)   ||     state.is(4)   ||     state.is(5)||     state.is(6)    ||    state.is(8)   ||     state.is(9)     ||   state.is(7)   ||    state.is(10);
  }

  private static boolean hasState9(TPPlayerState state) {
    return state.is(4) || state.is(5)|| state.is(6)|| state.is(7);
  }

  /**
   * 4 through 9, the same set as hasState15 and hasState18.
   */
  private static boolean hasState11(TPPlayerState state) {
    return state.is(4) || state.is(5) || state.is(6) || state.is(8) || state.is(9) || state.is(7);
  }

  private static boolean hasState12(TPPlayerState state) {
    return      state.is(1)   ||     state.is(2)   ||     state.is(3)   ||     state.is(4)   ||     state.is(5)||     state.is(6)    ||    state.is(8)   ||     state.is(9)     ||   state.is(7);
  }

  private static boolean hasState19(TPPlayerState state) {
    return state.is(1) || state.is(2) || state.is(3) || state.is(4) || state.is(5) || state.is(6) || state.is(8)
        || state.is(9) || state.is(7);
  }

  private static boolean hasState13(TPPlayerState state) {
    return state.is(1) || state.is(2) || state.is(3) || state.is(4) || state.is(5) || state.is(6) || state.is(8)
        || state.is(9) || state.is(7);
  }

  private static boolean hasState14(TPPlayerState state) {
    return state.is(1) || state.is(2) || state.is(3) || state.is(4) || state.is(5) || state.is(6) || state.is(8)
        || state.is(9) || state.is(7);
  }

  private static boolean hasState15(TPPlayerState state) {
    return state.is(4) || state.is(5) || state.is(6) || state.is(8) || state.is(9) || state.is(7);
  }

  private static boolean hasState16(TPPlayerState state) {
    return state.is(1) || state.is(2) || state.is(3) || state.is(4) || state.is(5) || state.is(6) || state.is(8)
        || state.is(9) || state.is(7) || state.is(10);
  }

  /**
   * Only 3; hasSubState3 and hasSubState6 widen this to 3 through 6.
   */
  private static boolean hasSubState1(TPPlayerState state) {
    return state.is(3);
  }

  /**
   * 4 to 6, identical to hasSubState5.
   */
  private static boolean hasSubState2(TPPlayerState state) {
    return state.is(4) || state.is(5) || state.is(6);
  }

  private static boolean hasSubState3(TPPlayerState state) {
    return state.is(3) || state.is(4) || state.is(5) || state.is(6);
  }

  /**
   * 2 through 6, one value wider at the low end than hasSubState3.
   */
  private static boolean hasSubState4(TPPlayerState state) {
    return state.is(2) || state.is(3) || state.is(4) || state.is(5) || state.is(6);
  }

  private static boolean hasSubState5(TPPlayerState state) {
    return state.is(4) || state.is(5) || state.is(6);
  }

  private static boolean hasSubState6(TPPlayerState state) {
    return state.is(3) || state.is(4) || state.is(5) || state.is(6);
  }

  /**
   * 3 through 8; unlike the hasState predicates that include 8, it leaves out 9.
   */
  private static boolean hasSubState7(TPPlayerState state) {
    return state.is(3) || state.is(4) || state.is(5) || state.is(6) || state.is(7) || state.is(8);
  }

  private static boolean hasState17(TPPlayerState state) {
    return state.is(4) || state.is(5)||state.is(6)    || state.is(7);
  }

  private static boolean hasState18(TPPlayerState state) {
    return state.is(4) || state.is(5) || state.is(8) || state.is(9) || state.is(6) || state.is(7);
  }

  /**
   * Example: hasState(6) on a state where is(5) holds calls hasState6 and returns true.
   * hasState(0), negative types and any type above 19 reach the final false.
   */
  public final boolean hasState(int type) {
    if(type == 1) {
      return hasState1(state);
    } else if (type == 2) {
      return hasState2(state);
    } else if (type == 3) {
      return hasState3(state);
    } else if (type == 4) {
      return hasState4(state);
    } else if (type == 5) {
      return hasState5(state);
    } else if (type == 6) {
      return hasState6(state);
    } else if (type == 7) {
      return hasState7(state);
    } else if (type == 8) {
      return hasState8(state);
    } else if (type == 9) {
      // No branch exists for 10, so type 10 falls through to false.
      return hasState9(state);
    } else if (type == 11) {
      return hasState11(state);
    } else if (type == 12) {
      return hasState12(state);
    } else if (type == 13) {
      return hasState13(state);
    } else if (type == 14) {
      return hasState14(state);
    } else if (type == 15) {
      return hasState15(state);
    } else if (type == 16) {
      return hasState16(state);
    } else if (type == 17) {
      return hasState17(state);
    } else if (type == 18) {
      return hasState18(state);
    } else if (type == 19) {
      return hasState19(state);
    }
    return false;
  }

  /**
   * Only types 1 through 7 have predicates. hasSubState(7) with is(8) true returns true, and any
   * other type returns false.
   */
  public final boolean hasSubState(int type) {
    if(type == 1) {
      return hasSubState1(state);
    } else if(type == 2) {
      return hasSubState2(state);
    } else if(type == 3) {
      return hasSubState3(state);
    } else if(type == 4) {
      return hasSubState4(state);
    } else if(type == 5) {
      return hasSubState5(state);
    } else if(type == 6) {
      return hasSubState6(state);
    } else if(type == 7) {
      return hasSubState7(state);
    }
    return false;
  }

}
