# Stand-in for the game's web server: answers the ad-code request GET /highscore/?ctrl=gameadv with the ad unit code given at start.
# Usage: python3 stubs/game_server.py PORT [ADCODE]   (no ADCODE: an empty body, so the game keeps its own code)
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit, parse_qs

CODE = sys.argv[2] if len(sys.argv) > 2 else ""


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/highscore/" and parse_qs(url.query).get("ctrl") == ["gameadv"]:
            # The game takes the whole body as the code: no newline after it.
            status, body = 200, CODE.encode()
        else:
            status, body = 404, b""
        self.send_response(status)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write("game_server: %s [User-Agent: %s]\n" % (fmt % args, self.headers.get("User-Agent")))


HTTPServer(("localhost", int(sys.argv[1])), Handler).serve_forever()
