#!/usr/bin/env python3
"""Stand-in for the Banter call-record API, which can't be reached from here.

It serves POST /v1/APP_ID_PLACEHOLDER/ENDPOINT_ID_PLACEHOLDER as BanterApiClient calls it: a
CallDataRequestDTO body (number, limit, offset, from_date, to_date) and an x-api-key header. It
answers {"data": [...]} with the calls of the call data file whose call_from is that number and
whose created_date falls on or between the two dates, offset and limit applied. The file is read
on every request.

Usage: python3 stubs/banter_api.py [port] [call data file]
(defaults: port 8090, stubs/banter-calls.json)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from pathlib import Path

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
DATA = Path(sys.argv[2]) if len(sys.argv) > 2 else Path(__file__).with_name("banter-calls.json")
PATH = "/v1/APP_ID_PLACEHOLDER/ENDPOINT_ID_PLACEHOLDER"


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != PATH:
            return self.answer(404, {"message": "no such endpoint"})
        if not self.headers.get("x-api-key"):
            return self.answer(401, {"message": "x-api-key header missing"})
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        calls = [call for call in json.loads(DATA.read_text())
                 if call["call_from"] == request.get("number")
                 and request.get("from_date", "") <= call["created_date"][:10] <= request.get("to_date", "")]
        offset = request.get("offset") or 0
        self.answer(200, {"data": calls[offset:offset + (request.get("limit") or 0)]})

    def answer(self, status, body):
        payload = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    print(f"Banter API stand-in on http://localhost:{PORT}, calls from {DATA}", flush=True)
    HTTPServer(("localhost", PORT), Handler).serve_forever()
