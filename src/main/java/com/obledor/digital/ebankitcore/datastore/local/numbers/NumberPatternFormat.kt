package com.obledor.digital.ebankitcore.datastore.local.numbers

/**
 * The negative number patterns the server's culture settings use ("n" stands for the number), with
 * the prefix and suffix each one puts around the number.
 */
enum class NumberPatternFormat(val serverPattern: String, val prefix: String, val suffix: String) {
    Parentheses("(n)", "(", ")"),
    MinusBefore("-n", "-", ""),
    MinusSpaceBefore("- n", "- ", ""),
    MinusAfter("n-", "", "-"),
    MinusSpaceAfter("n -", "", " -"),
    Undefined("", "", "")
}
