package unnamed;

public final class CommentSkippingLexer extends BaseLexer {

    public CommentSkippingLexer(String input, LexerSource source) {
        super(input, source);
    }

    @Override
    public byte peekToken() {
        String text = getText();
        int offset = skipIgnored();
        if (offset >= text.length() || offset == -1) {
            return 10;
        }
        char ch = text.charAt(offset);
        this.position = offset;
        return TokenKinds.kindOf(ch);
    }

    // Skips whitespace as well as line and block comments.
    @Override
    public int skipIgnored() {
        int index = this.position;
        if (index == -1) {
            return index;
        }
        String text = getText();
        while (index < text.length()) {
            char ch = text.charAt(index);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                if (ch != '/') {
                    break;
                }
                int next = index + 1;
                if (next >= text.length()) {
                    break;
                }
                char lookahead = text.charAt(next);
                if (lookahead == '*') {
                    index = StringExt.indexOfLiteral(text, "*/", index + 2, false, 4, null);
                    if (index != -1) {
                        index += 2;
                        continue;
                    }
                    // An unterminated block comment moves position to the end of the text before
                    // the failure is reported.
                    this.position = text.length();
                    AbstractLexer.fail$default(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6, null);
                    UnreachableHelper.fail();
                    return 0;
                }
                if (lookahead != '/') {
                    break;
                }
                // For a line comment the index lands on the newline and the shared index++ below
                // steps over it; with no newline the rest of the text is skipped.
                index = StringExt.indexOfChar(text, '\n', index + 2, false, 4, null);
                if (index == -1) {
                    index = text.length();
                    continue;
                }
            }
            index++;
        }
        this.position = index;
        return index;
    }

    @Override
    public boolean hasNextToken() {
        int ptr = skipIgnored();
        return ptr < getText().length() && ptr != -1 && matches(getText().charAt(ptr));
    }

    @Override
    public byte nextToken() {
        String text = getText();
        int offset = skipIgnored();
        if (offset >= text.length() || offset == -1) {
            return 10;
        }
        char ch = text.charAt(offset);
        this.position = offset + 1;
        return TokenKinds.kindOf(ch);
    }

    @Override
    public void expect(char ch) {
        String text = getText();

        int offset = skipIgnored();
        if (offset >= text.length() || offset == -1) {
            this.position = -1;
            unexpected(ch);
        }

        char actual = text.charAt(offset);
        this.position = offset + 1;

        if (actual != ch) {
            unexpected(ch);
        }
    }
}
